-- Stand-in for the vendor's API server: sample sales (they use events 1-3, tickets 1, 2 and 4, inventory 1004 and users 1-3 of the other parts).
INSERT INTO sales (id, event_id, ticket_id, category, quantity, price, ship_price, payment_fee, currency_id, customer_id, customer_name, customer_email,
  website, market_place, external_id, seller_id, promoter_id, state, confirmed, paid, sent, tracking_id, shipping_mode_id, pay_mode, language, tb_type, created) VALUES
 (100101, 1, 1, 'Stehplatz', 2, 59.00, 9.90, 0, 1, 1, 'Max Muster', 'max@example.org', 'ticketbande.de', '', '', 0, 0, 0, NULL, NULL, NULL, '', 1, 'Bank', 'deutsch', 'old', TIMESTAMP '2026-11-02 10:15:00'),
 (100102, 2, 2, 'Sitzplatz Kat. 1', 4, 89.50, 9.90, 0, 1, 2, 'Erika Beispiel', 'erika@example.org', 'ticketbande.de', 'ebay', '110022334455', 0, 0, 2, TIMESTAMP '2026-11-05 08:00:00', TIMESTAMP '2026-11-06 09:30:00', NULL, '', 1, 'KK', 'deutsch', 'old', TIMESTAMP '2026-11-04 18:20:00'),
 (100103, 3, 4, 'Innenraum', 1, 120.00, 14.90, 2.50, 2, 3, 'John Sample', 'john@example.org', 'alltickets.ch', '', '', 0, 1, 6, TIMESTAMP '2026-10-02 08:00:00', TIMESTAMP '2026-10-02 12:00:00', TIMESTAMP '2026-10-04 15:00:00', '1Z999AA10123456784', 2, '5', 'englisch', 'new', TIMESTAMP '2026-10-01 21:05:00'),
 (100104, 1, 1, 'Stehplatz', 2, 59.00, 9.90, 0, 1, 1, 'Max Muster', 'max@example.org', 'ticketbande.de', '', '', 0, 0, 7, NULL, NULL, NULL, '', 1, 'Bank', 'deutsch', 'old', TIMESTAMP '2026-11-08 11:00:00'),
 (100105, 2, 2, 'Sitzplatz Kat. 1', 2, 89.50, 9.90, 0, 1, 5, 'Otto Offen', 'otto@example.org', 'ticketbande.de', '', '', 0, 0, 12, TIMESTAMP '2026-08-03 09:00:00', NULL, NULL, '', 1, 'Bank', 'deutsch', 'old', TIMESTAMP '2026-08-02 17:30:00'),
 (100001, 2, 2, 'Sitzplatz Kat. 1', 2, 89.50, 14.90, 0, 2, 3, 'John Sample', 'john@example.org', 'alltickets.ch', '', '', 0, 1, 2, TIMESTAMP '2026-11-10 08:00:00', TIMESTAMP '2026-11-10 09:00:00', NULL, '', 2, '4', 'deutsch', 'new', TIMESTAMP '2026-11-09 19:45:00');
UPDATE sales SET broker_id = 2 WHERE id = 100102;
-- sale 100103 comes with hotel booking 3 (Hotel Limmat, 320.00) of the admin part
UPDATE sales SET category = 'Innenraum + Hotel (Hotel Limmat)', hotel_id = 3, hotel_price = 320.00,
  hotel_address = 'Hotel Limmat' || CHAR(10) || 'Limmatquai 10' || CHAR(10) || '8001 Zürich' WHERE id = 100103;
ALTER TABLE sales ALTER COLUMN id RESTART WITH 100200;
-- sale 100105 has a gift voucher, so the lawyer's search "Anwalt Gutscheine" finds it
UPDATE sales SET gift_voucher = 1 WHERE id = 100105;
-- sale 100105 is marked for the lawyer (state 12), whose seeded login lawyer@valdenix.example / broker shows the lawyer's list
INSERT INTO users (id, email, password, name, type, promoter_id, promoter_company, currency_id, r_sales) VALUES
 (4, 'lawyer@valdenix.example', 'e3c9c373c82d6d5bd4a4aa6a8269bbe6', 'Ralf Rechtsanwalt', 'lawyer', 0, '', 1, 1);

INSERT INTO sale_addresses (sale_id, type, company, title, first_name, last_name, street, zip, city, country, phone, email) VALUES
 (100101, 'billing', '', 1, 'Max', 'Muster', 'Musterweg 1', '10115', 'Berlin', 'DE', '030 123456', 'max@example.org'),
 (100102, 'billing', '', 2, 'Erika', 'Beispiel', 'Hauptstrasse 5', '80331', 'München', 'DE', '089 654321', 'erika@example.org'),
 (100102, 'shipping', 'Beispiel GmbH', 2, 'Erika', 'Beispiel', 'Industriestrasse 9', '80335', 'München', 'DE', '', ''),
 (100103, 'billing', '', 1, 'John', 'Sample', 'Bahnhofstrasse 10', '8001', 'Zürich', 'CH', '044 1234567', 'john@example.org'),
 (100104, 'billing', '', 1, 'Max', 'Muster', 'Musterweg 1', '10115', 'Berlin', 'DE', '030 123456', 'max@example.org'),
 (100105, 'billing', '', 1, 'Otto', 'Offen', 'Lindenallee 3', '50667', 'Köln', 'DE', '0221 987654', 'otto@example.org'),
 (100001, 'billing', '', 1, 'John', 'Sample', 'Bahnhofstrasse 10', '8001', 'Zürich', 'CH', '044 1234567', 'john@example.org');

INSERT INTO sale_assignments (sale_id, inventory_id, category, quantity, block, seat_row, seats, barcodes, user_id) VALUES
 (100103, 1004, 'Innenraum', 1, 'A', '', '', '4006381333931', 1);

INSERT INTO bietfuchs_auctions (sale_id, item_id, quantity, expiry) VALUES (100102, '220033445566', 2, '20.11.2026 20:00');

INSERT INTO shipping_modes (id, name, price, promoter_id) VALUES (1, 'Post', 9.90, 0), (2, 'UPS', 14.90, 0), (3, 'Abholung', 0, 0), (4, 'E-Ticket', 0, 0);
