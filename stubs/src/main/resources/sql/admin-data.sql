-- Stand-in for the vendor's API server: sample data of the admin part (uses sales 100101-100103, cities 1-3,
-- events 1-3 and users 1-3 of the other parts).
INSERT INTO hotels (id, name, stars, street, zip, city_id, phone, fax, desc_ger, desc_eng, active) VALUES
 (1, 'Hotel am Zoo', 4, 'Kurfürstendamm 25', '10719', 1, '030 884370', '030 88437714', 'Zentral am Kurfürstendamm.', 'Central hotel.', 1),
 (2, 'Spree Hostel', 2, 'Friedrichstrasse 110', '10117', 1, '030 2345678', '', 'Einfach und günstig.', 'Simple and cheap.', 1),
 (3, 'Hotel Limmat', 3, 'Limmatquai 10', '8001', 2, '044 2512345', '044 2512346', 'Am Fluss.', 'At the river.', 0);
ALTER TABLE hotels ALTER COLUMN id RESTART WITH 100;

INSERT INTO hotel_offers (id, hotel_id, date_from, date_to, price_s, price_d, category_ger, category_eng, only_package, only_hotel) VALUES
 (1, 1, DATE '2027-03-13', DATE '2027-03-15', 119.00, 149.00, 'Komfort', 'Comfort', 1, 0),
 (2, 2, DATE '2027-03-13', DATE '2027-03-15', 49.00, 69.00, 'Standard', 'Standard', 0, 0),
 (3, 3, DATE '2027-08-20', DATE '2027-08-22', 160.00, 210.00, 'Superior', 'Superior', 0, 1);
ALTER TABLE hotel_offers ALTER COLUMN id RESTART WITH 100;

INSERT INTO hotel_bookings (id, sale_id, hotel_id, category, quantity_s, quantity_d, date_from, date_to, price_single_s, price_single_d, price,
  booking_date, booking_no, booking_price, cancelled, mark_color, notes, is_bundesliga, ticket_sent) VALUES
 (1, 100101, 1, 'Komfort', 0, 1, DATE '2027-03-13', DATE '2027-03-15', 119.00, 149.00, 298.00, NULL, '', NULL, 0, '', '', 0, 0),
 (2, 100102, 2, 'Standard', 2, 1, DATE '2027-03-13', DATE '2027-03-14', 49.00, 69.00, 167.00, TIMESTAMP '2026-11-07 10:00:00', 'SH-4711', 150.00, 0, 'red', 'Spätanreise', 1, 0),
 (3, 100103, 3, 'Superior', 1, 0, DATE '2027-08-20', DATE '2027-08-22', 160.00, 210.00, 320.00, NULL, '', NULL, 0, '', '', 0, 1);
ALTER TABLE hotel_bookings ALTER COLUMN id RESTART WITH 100;

INSERT INTO affiliates (id, company, name, provision) VALUES
 (1, 'Konzertportal', 'Klara Konzert', 5), (2, 'Fanseite', 'Fritz Fan', 10), (3, '', 'Lena Link', 7.5);
ALTER TABLE affiliates ALTER COLUMN id RESTART WITH 100;
-- the sales the affiliates brought (column of this part)
UPDATE sales SET affiliate_id = 1 WHERE id IN (100102, 100103);

INSERT INTO affiliate_payoffs (id, affiliate_id, invoice, amount, total, sale_ids, transferred, created) VALUES
 (1, 2, 'AF-2026-1', 12.00, 120.00, '', 1, TIMESTAMP '2026-09-30 12:00:00');
ALTER TABLE affiliate_payoffs ALTER COLUMN id RESTART WITH 100;

INSERT INTO broker_payoffs (id, user_id, pay_month, pay_year, amount, sale_ids, transferred, created) VALUES
 (1, 2, 9, 2026, 85.00, '', 1, TIMESTAMP '2026-10-01 09:00:00'),
 (2, 2, 11, 2026, 304.30, '100102', 1, TIMESTAMP '2026-12-01 09:00:00');
ALTER TABLE broker_payoffs ALTER COLUMN id RESTART WITH 100;
-- the November payoff pays the broker's sale 100102 (4 x 89.50 less 15 % provision)
UPDATE sales SET broker_payoff_id = 2 WHERE id = 100102;

INSERT INTO currency_additions (promoter_id, short_name, addition) VALUES
 (1, 'CHF', 3), (1, 'GBP', 5), (0, 'CHF', 2), (0, 'GBP', 4);

INSERT INTO promoter_accounts (id, name, currency_id) VALUES (1, 'Ticketbande', 1), (2, 'Alltickets', 2), (3, 'Konzertkasse', 1);
ALTER TABLE promoter_accounts ALTER COLUMN id RESTART WITH 100;
