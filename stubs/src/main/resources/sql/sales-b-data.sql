-- Stand-in for the vendor's API server: sample data of the sales-b part.
INSERT INTO customers (id, promoter_id, is_patron, email, company, title, first_name, last_name, street, zip, city, country, phone, mobile,
  first_name_d, last_name_d, street_d, zip_d, city_d, country_d) VALUES
 (1, 1, 1, 'max.muster@kunde.example', '', '1', 'Max', 'Muster', 'Hauptstraße 1', '10115', 'Berlin', 'Germany', '030 123456', '0170 1234567', '', '', '', '', '', ''),
 (2, 1, 1, 'erika.beispiel@kunde.example', 'Beispiel GmbH', '2', 'Erika', 'Beispiel', 'Ringweg 5', '80331', 'München', 'Germany', '089 654321', '',
  'Erika', 'Beispiel', 'Seestraße 9', '6003', 'Luzern', 'Switzerland'),
 (3, 1, 0, 'hans.test@kunde.example', '', '1', 'Hans', 'Test', 'Gasse 3', '1010', 'Wien', 'Austria', '', '', '', '', '', '', '', ''),
 (159599, 1, 0, 'boerse@valdenix.example', 'Ticketbörse', '1', 'Börsen', 'Konto', 'Marktplatz 1', '10117', 'Berlin', 'Germany', '', '', '', '', '', '', '', ''),
 (187416, 1, 0, 'boerse-promoter@valdenix.example', 'Ticketbörse Promoter', '1', 'Promoter', 'Börse', 'Marktplatz 2', '10117', 'Berlin', 'Germany', '', '', '', '', '', '', '', '');
ALTER TABLE customers ALTER COLUMN id RESTART WITH 200000;

INSERT INTO ebay_auctions (id, promoter_id, broker_id, shop, item_id, title, ticket_id, quantity, is_top, end_date) VALUES
 (1, 1, 0, 1, '110000000001', 'Rock im Park 2027 Wochenendticket', NULL, 1, 0, TIMESTAMP '2027-01-20 20:00:00'),
 (2, 1, 0, 1, '110000000002', 'Konzert Berlin Stehplatz Innenraum', NULL, 1, 0, TIMESTAMP '2027-01-22 20:00:00'),
 (3, 1, 0, 2, '110000000003', 'Musical Hamburg Kategorie 1', 1001, 2, 1, TIMESTAMP '2027-01-25 20:00:00'),
 (4, 1, 2, 2, '110000000004', 'Fußball Bundesliga Sitzplatz', 1002, 1, 0, TIMESTAMP '2027-01-28 20:00:00');
ALTER TABLE ebay_auctions ALTER COLUMN id RESTART WITH 100;

INSERT INTO tixxer_articles (id, promoter_id, article_id, title, ticket_id, ticket_type, quantity) VALUES
 (1, 1, '500001', 'Festival Sommer 2027 Tagesticket', NULL, 1, 2),
 (2, 1, '500002', 'Oper Wien Parkett', 1001, 1, 1),
 (3, 1, '500003', 'Comedy Abend Köln', 2, 2, 4);
ALTER TABLE tixxer_articles ALTER COLUMN id RESTART WITH 100;

INSERT INTO ricardo_articles (id, promoter_id, article_id, title, ticket_id, quantity) VALUES
 (1, 1, '900001', 'Konzert Zürich Hallenstadion Stehplatz', NULL, 1),
 (2, 1, '900002', 'Eishockey Bern Sitzplatz', NULL, 1),
 (3, 1, '900003', 'Musical Basel Kategorie 2', 1003, 2);
ALTER TABLE ricardo_articles ALTER COLUMN id RESTART WITH 100;

INSERT INTO ebay_purchases (id, ebay_account, item_id, item, quantity, price, ebay_name, seller_name, sale_date, pay_date, receive_date, rating, notes) VALUES
 (1, 'shop_one', '120000000001', 'Konzert Berlin 2 Tickets Stehplatz', 2, 120.00, 'tix_kaeufer', 'verkaeufer_a', DATE '2026-11-02', DATE '2026-11-03', NULL, 0, ''),
 (2, 'shop_two', '120000000002', 'Musical Hamburg 4 Tickets', 4, 360.00, 'tix_kaeufer', 'verkaeufer_b', DATE '2026-11-05', NULL, NULL, 0, 'Verkäufer antwortet nicht'),
 (3, 'shop_one', '120000000003', 'Fußball Bundesliga 1 Ticket', 1, 75.50, 'www_einkauf', 'verkaeufer_c', DATE '2026-11-10', DATE '2026-11-10', DATE '2026-11-14', 1, '');
ALTER TABLE ebay_purchases ALTER COLUMN id RESTART WITH 100;

INSERT INTO ebay_purchase_assignments (id, purchase_id, sale_id, quantity, user_id) VALUES (1, 3, 100103, 1, 1);
ALTER TABLE ebay_purchase_assignments ALTER COLUMN id RESTART WITH 100;

INSERT INTO market_places (id, name, account_id) VALUES (1, 'Viagogo', 159599), (2, 'Ricardo', 159599), (3, 'eBay Kleinanzeigen', 0), (4, 'Ticketbis', 159599);
