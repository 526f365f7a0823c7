-- Stand-in for the vendor's API server: sample data of the events part (uses performers, cities,
-- venues, venue maps and categories of the performers part and users 1-3 of core).
INSERT INTO events (id, performer_id, venue_id, venue_map_id, event_date, subtitle, admission, age_restriction, promoter_id,
  top, special, personalized, only_own_tickets, responsible_user_id, scanvent, child_cat_id, grandchild_cat_id) VALUES
 (1, 1, 1, 1, TIMESTAMP '2027-03-14 20:00:00', 'Welttournee', '19:00', '18', 1, 1, 0, 0, 0, 1, 0, 1, 0),
 (2, 2, 1, 1, TIMESTAMP '2027-05-02 15:30:00', '', '14:00', '', 1, 0, 1, 1, 1, 3, 1, 3, 1),
 (3, 3, 3, 0, TIMESTAMP '2027-08-21 19:30:00', '', '18:30', '', 1, 0, 0, 0, 0, 0, 0, 5, 0);
ALTER TABLE events ALTER COLUMN id RESTART WITH 100;
INSERT INTO event_seller_links (event_id, link) VALUES (1, 'https://vvk.example/tour-1');

INSERT INTO reminders (id, event_id, type, remind_at, admin_group, admins, comment, links) VALUES
 (1, 2, 0, TIMESTAMP '2027-04-01 09:00:00', 'ticketing', '1,3', 'Vorverkauf prüfen', 'https://vvk.example/a||https://vvk.example/b');
ALTER TABLE reminders ALTER COLUMN id RESTART WITH 100;

INSERT INTO google_ads_campaigns (id, campaign_id, name, country, type, promoter_id) VALUES
 (1, '9001', 'Konzerte DE', 'DE', 'performer', 1),
 (2, '9002', 'Sport DE', 'DE', 'team', 1),
 (3, '9003', 'Konzerte CH', 'CH', 'performer', 1);
INSERT INTO google_ads_groups (id, group_id, campaign_id, performer_id, name, status, cpc) VALUES
 (1, '7001', '9001', 1, 'Performer 1 Tickets', 1, 0.50),
 (2, '7002', '9001', 2, 'Performer 2 Tickets', 0, 0.40),
 (3, '7003', '9003', 1, 'Performer 1 Tickets CH', 1, 0.60);
ALTER TABLE google_ads_groups ALTER COLUMN id RESTART WITH 100;
INSERT INTO google_ads_stats (ads_group_id, stat_day, impressions, clicks, conversions, cost, position, revenue) VALUES
 (1, CURRENT_DATE, 120, 8, 1, 4000000, 1.4, 80.00),
 (1, DATEADD('DAY', -1, CURRENT_DATE), 300, 20, 2, 10000000, 1.6, 150.00),
 (1, DATEADD('DAY', -20, CURRENT_DATE), 500, 30, 3, 15000000, 2.0, 240.00),
 (2, DATEADD('DAY', -3, CURRENT_DATE), 200, 5, 0, 2000000, 3.1, 0.00),
 (3, DATEADD('DAY', -1, CURRENT_DATE), 90, 4, 1, 2400000, 1.2, 60.00);

INSERT INTO sv_items (id, kind, name, subtitle, country_id, parent_cat, child_cat, city_name, link) VALUES
 (1, 'performer', 'Die Toten Hosen', 'Tour 2027', 1, 1, 1, '', 'https://scanvent.example/p/1'),
 (2, 'performer', 'Neue Band', 'Live', 1, 1, 1, '', 'https://scanvent.example/p/2'),
 (3, 'performer', 'Hertha BSC', '', 1, 2, 3, '', 'https://scanvent.example/p/3'),
 (4, 'performer', 'Koenig der Loewen', 'Musical', 2, 3, 5, '', 'https://scanvent.example/p/4'),
 (5, 'city', 'Berlin', '', 1, 0, 0, '', ''),
 (6, 'city', 'Neustadt', '', 1, 0, 0, '', ''),
 (7, 'city', 'Zuerich', '', 2, 0, 0, '', ''),
 (8, 'venue', 'Olympiastadion Berlin', '', 1, 0, 0, 'Berlin', ''),
 (9, 'venue', 'Stadthalle Neustadt', '', 1, 0, 0, 'Neustadt', ''),
 (10, 'category', 'Rock/Pop', '', 1, 0, 0, '', ''),
 (11, 'category', 'Fußball', '', 1, 0, 0, '', ''),
 (12, 'category', 'Oper', '', 1, 0, 0, '', '');
-- a ScanVent venue in a city the program has (a new venue made from it lies in that city)
INSERT INTO sv_items (id, kind, name, country_id, city_name) VALUES (13, 'venue', 'Waldbuehne', 1, 'Berlin');
ALTER TABLE sv_items ALTER COLUMN id RESTART WITH 100;

INSERT INTO wts_items (id, kind, name) VALUES
 (1, 'performers', 'Die Toten Hosen'), (2, 'performers', 'Toten Hosen Live'), (3, 'performers', 'Andere Band'),
 (4, 'cities', 'Berlin'), (5, 'cities', 'Zürich'),
 (6, 'venues', 'Olympiastadion'), (7, 'venues', 'Stadthalle Wien'),
 (8, 'sportsMatches', 'Hertha BSC - FC Bayern'),
 (9, 'sportsCats', 'Fussball Bundesliga'), (10, 'sportsCats', 'Eishockey DEL');
