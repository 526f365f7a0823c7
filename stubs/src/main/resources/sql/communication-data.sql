-- Stand-in for the vendor's API server: sample data of the part "communication" (users 1-3 of core,
-- tickets 1-2 of tickets-a, events and performers 1-3).
INSERT INTO messages (id, author_id, title, text, sale_ids, author_folder, created) VALUES
 (1, 3, 'Neue Tickets eingetroffen', 'Hallo Anna,<br>die Tickets für das Konzert sind da.', '', 'sent', TIMESTAMP '2026-11-02 09:30:00'),
 (2, 2, '100101', 'Bitte Verkauf 100101 prüfen.', '100101', 'sent', TIMESTAMP '2026-11-03 11:00:00'),
 (3, 1, 'Abrechnung Oktober', 'Die Abrechnung ist fertig.', '', 'sent', TIMESTAMP '2026-11-04 16:45:00'),
 (4, 3, 'Alte Notiz', 'Kann gelöscht werden.', '', 'sent', TIMESTAMP '2026-10-20 08:00:00');
INSERT INTO message_recipients (id, message_id, user_id, is_read, folder) VALUES
 (1, 1, 1, 0, 'inbox'), (2, 2, 1, 1, 'inbox'), (3, 3, 3, 0, 'inbox'), (4, 3, 2, 0, 'inbox'), (5, 4, 1, 1, 'trash');
UPDATE messages SET important = 1 WHERE id = 3;
ALTER TABLE messages ALTER COLUMN id RESTART WITH 100;
ALTER TABLE message_recipients ALTER COLUMN id RESTART WITH 100;

INSERT INTO log_actions (id, type, name) VALUES
 (1, 'orders', 'Verkauf angelegt'), (2, 'orders', 'Status auf bezahlt gesetzt'), (3, 'orders', 'Notiz hinzugefügt');
ALTER TABLE log_actions ALTER COLUMN id RESTART WITH 100;

INSERT INTO price_change_logs (id, ticket_id, old_price, new_price, user_id, created) VALUES
 (1, 1, 109.00, 119.00, 1, TIMESTAMP '2026-11-01 10:00:00'),
 (2, 2, 99.00, 89.00, 3, TIMESTAMP '2026-11-03 15:20:00');
ALTER TABLE price_change_logs ALTER COLUMN id RESTART WITH 100;

INSERT INTO sales_email_templates (id, name, type) VALUES (1, 'Support', 'support'), (2, 'Information', 'info');
ALTER TABLE sales_email_templates ALTER COLUMN id RESTART WITH 100;

INSERT INTO newsletters (id, promoter_id, title, text, language, top_events, performer, sports_cats, teams, abo, created, sent, recipients) VALUES
 (1, 1, 'Konzert-Highlights im Dezember', 'Liebe Fans, ##NEWSLETTER_EVENTS##', 'deutsch', '1,2', '1', '', '', 1, TIMESTAMP '2026-11-05 10:00:00', NULL, 0),
 (2, 1, 'Winter offers', 'Dear fans', 'englisch', '', '', '', '', 1, TIMESTAMP '2026-11-06 12:00:00', NULL, 0),
 (3, 1, 'Herbst-Newsletter', 'Liebe Fans', 'deutsch', '', '', '', '', 1, TIMESTAMP '2026-10-01 09:00:00', TIMESTAMP '2026-10-02 08:00:00', 1);
ALTER TABLE newsletters ALTER COLUMN id RESTART WITH 100;
