-- Stand-in for the vendor's API server: sample inventory (events 1-3, users 1-3, currencies 1-2 of the other parts).
INSERT INTO inventory (id, event_id, category, category_id, quantity, orig_quantity, block, seat_row, seats, orig_seats, price, currency_id,
  user_id, purchase_seller_id, purchase_state, purchase_price, purchase_booking_no, notes) VALUES
 (1001, 1, 'Kategorie 1', 1, 4, 4, 'A', '5', '11,12,13,14', '11,12,13,14', 89.00, 1, 1, 0, 0, 0, '', ''),
 (1002, 1, 'Stehplatz', 3, 2, 3, '', '', '', '', 59.00, 1, 3, 1, 1, 55.00, 'B-778', 'Abholung an der Abendkasse'),
 (1003, 2, 'Kategorie 2', 2, 3, 3, 'C', '2', '1,2,3', '1,2,3', 45.50, 2, 1, 0, 0, 0, '', ''),
 (1004, 3, 'Innenraum', 0, 1, 2, 'A', '', '', '', 95.00, 2, 1, 0, 0, 0, '', '');
ALTER TABLE inventory ALTER COLUMN id RESTART WITH 1100;
-- virtual ticket 3 is made from inventory 1003 of its event: the link on both sides, as CopyTickets writes it
UPDATE inventory SET connection_id = 3 WHERE id = 1003;
INSERT INTO inventory_barcodes (inventory_id, barcode) VALUES
 (1001, '400100011'), (1001, '400100012'), (1001, '400100013'), (1001, '400100014'), (1003, '500200001'), (1003, '500200002'), (1003, '500200003');
INSERT INTO inventory_notes (inventory_id, text, user_id) VALUES (1002, 'Abholung an der Abendkasse', 3);
INSERT INTO ebay_accounts (id, promoter_id, account, is_default) VALUES
 (1, 1, 'ticketbande_shop', 1), (2, 1, 'ticketbande_zwei', 0), (3, 0, 'brunotickets', 1);
INSERT INTO ticket_sellers (id, name, promoter_id) VALUES (1, 'Vorverkauf Nord', 1), (2, 'Privatverkäufer', 1);
-- the sellers' tokens, which the inventory list shows in its User column
UPDATE users SET token = CASE id WHEN 1 THEN 'AA' WHEN 2 THEN 'BB' ELSE 'PP' END WHERE id IN (1, 2, 3);
