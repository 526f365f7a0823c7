-- Stand-in for the vendor's API server: core sample data. Passwords are MD5 hex (admin: geheim, broker: broker).
INSERT INTO users (id, email, password, name, type, promoter_id, promoter_company, currency_id, broker_provision, broker_ebay_account, tixxer_account_id,
  r_sales, r_ebay_purchases, r_tickets, r_tickets_inventory, r_tickets_inventory_edit, r_tickets_inventory_delete, r_events, r_performer, r_cities,
  r_hotel_management, r_hotel_offers, r_hotel_bookings, r_management, r_financial_sale_stats, r_support, r_broker_payoff) VALUES
 (1, 'admin@valdenix.example', 'e8636ea013e682faf61f56ce1cb1ab5c', 'Anna Admin', 'superadmin', 1, 'Ticketbande', 1, 0, '', 0, 1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1),
 (3, 'promoter@valdenix.example', 'e3c9c373c82d6d5bd4a4aa6a8269bbe6', 'Paula Promoter', 'promoter', 1, 'Ticketbande', 1, 0, '', 0, 1,0,1,1,0,0,1,1,1,0,0,0,0,0,0,0),
 (2, 'broker@valdenix.example', 'e3c9c373c82d6d5bd4a4aa6a8269bbe6', 'Bruno Broker', 'broker', 0, '', 1, 15, 'brunotickets', 0, 1,0,1,0,0,0,0,0,0,0,0,0,0,0,0,1);
ALTER TABLE users ALTER COLUMN id RESTART WITH 100;

INSERT INTO countries (id, iso2, name) VALUES (1, 'DE', 'Germany'), (2, 'CH', 'Switzerland'), (3, 'AT', 'Austria'), (4, 'GB', 'United Kingdom');
INSERT INTO currencies (id, short_name, name, rate) VALUES (1, 'EUR', 'Euro', 1), (2, 'CHF', 'Schweizer Franken', 0.95), (3, 'GBP', 'Pfund', 1.17),
 (4, 'USD', 'US-Dollar', 0.92), (5, 'CZK', 'Tschechische Krone', 0.04), (6, 'SEK', 'Schwedische Krone', 0.088), (7, 'RUB', 'Rubel', 0.01);

INSERT INTO sales_table_config (user_id, user_type, language, names, widths) VALUES
 (0, 'admin', 'german', ',Status,WS,User,ID,ID extern,Performer,Stadt,Venue,Land,Eventdatum,Kategorie,Best.,Anz.,Preis,Hotel,SG,Summe,WG,Notizen,Infos,Kunde,Versandart,Einkauf,VVK,Webseite,Kaufdatum,Bestaetigt,Bezahlt,Verschickt,Sendungsnummer,Zugewiesene Tickets,ZA,Sprache,Historie',
  '40,45,40,40,50,80,160,100,130,100,125,160,40,35,60,60,50,60,30,50,50,150,150,100,100,100,70,70,70,70,120,120,40,80,50'),
 (0, 'broker', 'german', ',Status,WS,ID,ID extern,Performer,Stadt,Venue,Land,Eventdatum,Kategorie,Anz.,Preis,SG,Summe,WG,Notizen,Infos,Kunde,Versandart,Kaufdatum,Bestaetigt,Bezahlt,Verschickt,Sendungsnummer',
  '40,45,40,50,80,160,100,130,100,125,160,50,60,50,60,30,50,50,150,150,70,70,70,70,120');

INSERT INTO logs (type, misc_type, ref_id, text, user_id, created) VALUES
 ('order', NULL, 100101, 'Verkauf angelegt', 1, TIMESTAMP '2026-11-02 10:15:00'),
 ('order', NULL, 100101, 'Status auf bezahlt gesetzt', 1, TIMESTAMP '2026-11-03 09:00:00'),
 ('misc', 'cities', 1, 'Stadt bearbeitet', 1, TIMESTAMP '2026-11-04 12:30:00');

INSERT INTO website_visitors (promoter_id) VALUES (1), (1), (1);
