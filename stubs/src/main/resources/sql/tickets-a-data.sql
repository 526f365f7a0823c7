-- Stand-in for the vendor's API server: sample data of the virtual ticket list (uses events 1-3 of
-- the events part, inventory 1001-1003 of the inventory part and users 1-3 of core).
INSERT INTO tickets (id, event_id, category, category_id, block, quantity, quantity_sold, face_value, price, deactivated, cc, only_cc,
  dispatch_free, pickup, wts, viagogo, seatwave, seatwave_in_hand, split_type, user_id, connection_id, no_hotel, info_ger, info_eng) VALUES
 (1, 1, 'Kategorie 1', 1, 'A', 4, 0, 79.00, 119.00, 0, 1, 0, 0, 0, 1, 0, 0, 0, 4, 1, 0, 0, 'Nebeneinander', 'Side by side'),
 (2, 1, 'Kategorie 2', 2, 'C', 2, 1, 59.00, 89.00, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 3, 0, 1, '', ''),
 (3, 2, 'Stehplatz', 3, '', 6, 0, 45.00, 65.00, 0, 0, 0, 0, 1, 0, 0, 1, 1, 1, 1, 1003, 0, '', ''),
 (4, 3, 'Kategorie 1', 1, 'B', 3, 0, 99.00, 149.00, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, '', ''),
 (5, 2, 'Kategorie 2', 2, '', 2, 0, 40.00, 60.00, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, '', '');
ALTER TABLE tickets ALTER COLUMN id RESTART WITH 100;

INSERT INTO search_requests (id, promoter_id, type, performer, city, venue, event_date, category, quantity, email, is_new, archive) VALUES
 (1, 1, 1, 'Die Toten Hosen', 'Berlin', 'Olympiastadion', DATE '2027-03-14', 'Kategorie 1', 2, 'kunde1@example.org', 1, 0),
 (2, 1, 2, 'Nordlicht', 'Zürich', '', NULL, '', 4, 'kunde2@example.org', 0, 0),
 (3, 1, 1, 'Alte Band', 'Hamburg', '', DATE '2020-01-10', '', 1, 'kunde3@example.org', 0, 1);
ALTER TABLE search_requests ALTER COLUMN id RESTART WITH 100;
INSERT INTO search_request_notes (id, request_id, text, user_id) VALUES (1, 2, 'Kunde hat angerufen.', 1);
ALTER TABLE search_request_notes ALTER COLUMN id RESTART WITH 100;

INSERT INTO ticket_sign_outs (id, inventory_id, quantity, section, seat_row, seats, barcodes, reason, comment, user_id) VALUES
 (1, 1001, 2, 'A', '5', '11,12', '4711001 | 4711002', 'Defekt', 'Ersatz geschickt', 1),
 (2, 1002, 1, '', '', '', '4711100', 'Eigenbedarf', '', 3);
ALTER TABLE ticket_sign_outs ALTER COLUMN id RESTART WITH 100;

INSERT INTO ia_map_blocks (id, ia_id, block, block_rank) VALUES (1, 7, 'A', '1'), (2, 7, 'B', '1'), (3, 7, 'C', '2');
ALTER TABLE ia_map_blocks ALTER COLUMN id RESTART WITH 100;

-- Tixxer marketplace stand-in: login tixxer-demo / tixxer
INSERT INTO tixxer_accounts (id, username, password) VALUES (1, 'tixxer-demo', '7d7e05b0ab92cbc51fcfb2c365971a37');
ALTER TABLE tixxer_accounts ALTER COLUMN id RESTART WITH 100;
INSERT INTO tixxer_shipping_methods (id, coverage_type, title, option_title) VALUES
 (1, 'national', 'Versand Inland', 'Brief'), (2, 'national', 'Versand Inland', 'Einschreiben'),
 (3, 'international', 'Versand Ausland', 'Einschreiben international');
INSERT INTO tixxer_payment_methods (id, title, type) VALUES (1, 'Überweisung', 'transfer'), (2, 'Barzahlung bei Abholung', 'cash_pickup');
