-- Stand-in for the vendor's API server: sample data of the launcher part (versions, support mails,
-- templates, payment methods, newsletter recipients).
INSERT INTO versions (id, version, created) VALUES (1, '5.4', TIMESTAMP '2026-10-01 08:00:00');
INSERT INTO version_files (id, version_id, path) VALUES (1, 1, 'ValdeNix.jar');

INSERT INTO support_inbox (id, name, email, sale_id, subject, text, created, last_reply, replied, editor, archive) VALUES
 (1, 'Max Muster', 'max@kunde.example', 100101, 'Wann kommen meine Tickets?', 'Hallo, ich habe am Montag bestellt. Wann werden die Tickets verschickt? Gruss Max',
  TIMESTAMP '2026-11-05 09:12:00', TIMESTAMP '2026-11-05 09:12:00', TIMESTAMP '0001-01-01 00:00:00', 0, 0),
 (2, 'Erika Beispiel', 'erika@kunde.example', 100102, 'Rechnung benötigt', 'Bitte senden Sie mir eine Rechnung für meine Bestellung.',
  TIMESTAMP '2026-11-06 14:30:00', TIMESTAMP '2026-11-06 14:30:00', TIMESTAMP '0001-01-01 00:00:00', 1, 0),
 (3, 'Jean Dupont', 'jean@client.example', 0, 'Question sur les places', 'Les places sont-elles côte à côte ?',
  TIMESTAMP '2026-11-01 18:00:00', TIMESTAMP '2026-11-01 18:00:00', TIMESTAMP '2026-11-02 10:00:00', 1, 0);

INSERT INTO support_attachements (id, support_id, name, file_name, content, archive) VALUES
 (1, 2, 'bestellung.txt', 'att_2_bestellung.txt', 'Bestellung 100102: 2 Tickets', 0);

INSERT INTO support_replies (id, support_id, name, mail, subject, text, created) VALUES
 (1, 3, 'Anna Admin', 'support@ticketbande.example', 'Re: Question sur les places', 'Oui, les places sont côte à côte.', TIMESTAMP '2026-11-02 10:00:00');

INSERT INTO support_fillins (id, promoter_id, title, text, archive) VALUES
 (1, 0, 'Versand', 'Ihre Tickets werden etwa zwei Wochen vor der Veranstaltung verschickt.', 0),
 (2, 0, 'Rechnung', 'Die Rechnung finden Sie im Anhang.', 0),
 (3, 1, 'Abholung', 'Die Tickets liegen an der Abendkasse für Sie bereit.', 0);

INSERT INTO email_templates (id, type, html) VALUES
 (1, 'support', '<html><body>%%%%%content%%%%%<br><br>Ihr Support-Team</body></html>'),
 (2, 'newsletter', '<html><body>%%%%%content%%%%%<br><br>Abmelden: %%%%%unsubscribe%%%%%</body></html>'),
 (3, 'adminMail', '<html><body>%%%%%content%%%%%</body></html>');

INSERT INTO promoter_payment_methods (id, promoter_id, method, fee, fee_type) VALUES
 (1, 1, 'Vorkasse', 0, 'betrag'), (2, 1, 'PayPal', 2.5, 'prozent'), (3, 1, 'Nachnahme', 6.9, 'betrag'),
 (4, 0, 'Überweisung', 0, 'betrag'), (5, 0, 'Kreditkarte', 2.5, 'prozent'), (6, 0, 'EB', 0, 'betrag');

INSERT INTO newsletter_mails (id, promoter_id, mail, language, archive) VALUES
 (1, 0, 'fan1@kunde.example', 'german', 0), (2, 1, 'gast@kunde.example', 'german', 0), (3, 0, 'fan2@kunde.example', 'english', 0),
 (4, 0, 'fan3@kunde.example', 'german', 1);

ALTER TABLE versions ALTER COLUMN id RESTART WITH 100;
ALTER TABLE support_inbox ALTER COLUMN id RESTART WITH 100;
ALTER TABLE support_attachements ALTER COLUMN id RESTART WITH 100;
ALTER TABLE support_replies ALTER COLUMN id RESTART WITH 100;
ALTER TABLE support_fillins ALTER COLUMN id RESTART WITH 100;
ALTER TABLE newsletter_mails ALTER COLUMN id RESTART WITH 100;
