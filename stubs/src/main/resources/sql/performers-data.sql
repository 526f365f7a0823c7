-- Stand-in for the vendor's API server: sample data of the part "performers".
INSERT INTO cities (id, name, name_eng, name_fr, name_nl, name_it, name_cz, name_esp, name_port, name_pol, name_tur, name_rus, name_ar, country_id, promoter_id) VALUES
 (1, 'Berlin', 'Berlin', 'Berlin', 'Berlijn', 'Berlino', 'Berlín', 'Berlín', 'Berlim', 'Berlin', 'Berlin', 'Berlin', 'Berlin', 1, 1),
 (2, 'Zürich', 'Zurich', 'Zurich', 'Zürich', 'Zurigo', 'Curych', 'Zúrich', 'Zurique', 'Zurych', 'Zürih', 'Zurich', 'Zurich', 2, 1),
 (3, 'Wien', 'Vienna', 'Vienne', 'Wenen', 'Vienna', 'Vídeň', 'Viena', 'Viena', 'Wiedeń', 'Viyana', 'Vienna', 'Vienna', 3, 0);
ALTER TABLE cities ALTER COLUMN id RESTART WITH 100;

INSERT INTO venues (id, name, city_id, street, zip, phone, promoter_id) VALUES
 (1, 'Olympiastadion', 1, 'Olympischer Platz 3', '14053', '030 123456', 1),
 (2, 'Hallenstadion', 2, 'Wallisellenstrasse 45', '8050', '044 1234567', 1),
 (3, 'Stadthalle', 3, 'Roland-Rainer-Platz 1', '1150', '01 98100', 0),
 (4, 'Columbiahalle', 1, 'Columbiadamm 13', '10965', '', 1);
ALTER TABLE venues ALTER COLUMN id RESTART WITH 100;

INSERT INTO venue_maps (id, venue_id, name, interactive_id, default_cat_ids, block_set_id) VALUES
 (1, 1, 'olympiastadion.gif', 0, '1,2', 1),
 (2, 2, 'hallenstadion.gif', 0, '', 2),
 (3, 3, 'stadthalle.gif', 0, '', 0),
 (4, 1, 'olympiastadion_konzert.gif', 14, '', 4);
ALTER TABLE venue_maps ALTER COLUMN id RESTART WITH 100;

INSERT INTO venue_map_blocks (id, venue_map_id, name) VALUES
 (1, 1, 'A'), (2, 1, 'B'), (3, 1, 'C'), (4, 1, 'D'),
 (5, 2, 'Innenraum'), (6, 2, 'Rang links'), (7, 2, 'Rang rechts'),
 (8, 4, 'Front'), (9, 4, 'Tribüne');
ALTER TABLE venue_map_blocks ALTER COLUMN id RESTART WITH 100;

MERGE INTO default_categories (id, name, name_eng, name_fr, name_nl, name_cz, name_it, promoter_id) KEY(id) VALUES
 (1, 'Kategorie 1', 'Category 1', 'Catégorie 1', 'Categorie 1', 'Kategorie 1', 'Categoria 1', 0),
 (2, 'Kategorie 2', 'Category 2', 'Catégorie 2', 'Categorie 2', 'Kategorie 2', 'Categoria 2', 0),
 (3, 'Stehplatz', 'Standing', 'Debout', 'Staanplaats', 'Stání', 'In piedi', 0);

INSERT INTO venue_map_assignments (id, type, venue_map_id, event_id, ticket_id, category_id, promoter_id, sections) VALUES
 (1, 'venueMap', 1, 0, 0, 1, 1, '|A|B|');
ALTER TABLE venue_map_assignments ALTER COLUMN id RESTART WITH 100;

INSERT INTO child_categories (id, parent_id, name) VALUES
 (1, 1, 'Rock & Pop'), (2, 1, 'Klassik'), (3, 2, 'Fussball'), (4, 2, 'Eishockey'), (5, 3, 'Musicals'), (6, 3, 'Comedy');
ALTER TABLE child_categories ALTER COLUMN id RESTART WITH 100;
INSERT INTO grandchild_categories (id, child_id, name) VALUES
 (1, 3, 'Bundesliga'), (2, 3, 'Champions League'), (3, 4, 'DEL');
ALTER TABLE grandchild_categories ALTER COLUMN id RESTART WITH 100;

INSERT INTO performers (id, name, url_name, parent_cat, child_cat, grandchild_cat, top, is_new, soon, fix, adds, image, cede_id, top_rank, promoter_id) VALUES
 (1, 'Die Toten Hosen', 'die-toten-hosen', 1, 1, 0, 1, 0, 0, 0, 0, 'die_toten_hosen.jpg', '1001', 1, 1),
 (2, 'Hertha BSC - FC Bayern', 'hertha-bsc-fc-bayern', 2, 3, 1, 0, 1, 0, 0, 0, '', '', 0, 1),
 (3, 'König der Löwen', 'koenig-der-loewen', 3, 5, 0, 1, 0, 1, 0, 0, 'koenig_der_loewen.jpg', '', 2, 0),
 (4, 'Wiener Philharmoniker', 'wiener-philharmoniker', 1, 2, 0, 0, 0, 0, 1, 0, '', '', 0, 1);
ALTER TABLE performers ALTER COLUMN id RESTART WITH 100;
UPDATE performers SET team1 = 1, team2 = 2 WHERE id = 2;

INSERT INTO performer_texts (performer_id, language, google, short_text, long_text, tickets_text, modified) VALUES
 (1, 'german', 'Tickets für Die Toten Hosen', 'Punkrock aus Düsseldorf.', 'Die Toten Hosen sind eine Band aus Düsseldorf.', 'Tickets für Die Toten Hosen hier.', TIMESTAMP '2024-03-01 10:30:00'),
 (1, 'english', 'Die Toten Hosen tickets', 'Punk rock from Düsseldorf.', '', '', TIMESTAMP '2024-03-01 10:30:00');

INSERT INTO default_performer_texts (type, language, text) VALUES
 ('tickets', 'german', 'Tickets für %performer% günstig kaufen.'),
 ('tickets', 'english', 'Buy tickets for %performer%.'),
 ('concerts', 'german', 'Alle Konzerte von %performer%.'),
 ('concerts', 'english', 'All concerts of %performer%.');

INSERT INTO seller_links (type, ref_id, link) VALUES
 ('venue', 1, 'https://tickets.example/olympiastadion'),
 ('performer', 1, 'https://tickets.example/die-toten-hosen');

INSERT INTO teams (id, name, child_cat, grandchild_cat, active, home_venue_map_id, image, sort_order, promoter_id, text_ger) VALUES
 (1, 'Hertha BSC', 3, 1, 1, 1, 'hertha.png', 1, 1, 'Hertha BSC aus Berlin.'),
 (2, 'FC Bayern', 3, 1, 1, 0, '', 2, 1, ''),
 (3, 'Eisbären Berlin', 4, 3, 0, 0, '', 1, 0, '');
ALTER TABLE teams ALTER COLUMN id RESTART WITH 100;

INSERT INTO domains (id, name, promoter_id, homeboxes) VALUES
 (1, 'portal-de.example', 1, 1), (2, 'portal-ch.example', 1, 1), (3, 'portal-at.example', 0, 1);
ALTER TABLE domains ALTER COLUMN id RESTART WITH 100;

INSERT INTO homeboxes (id, domain, box, performer_id, promoter_id) VALUES
 (1, 'portal-de.example', 1, 1, 1), (2, 'portal-de.example', 1, 3, 1), (3, 'portal-ch.example', 2, 4, 1);
ALTER TABLE homeboxes ALTER COLUMN id RESTART WITH 100;

INSERT INTO reviews (id, event_id, user_name, rating, title, text, active, created) VALUES
 (1, 1, 'Max Muster', 5, 'Super Konzert', 'Tolle Stimmung, gerne wieder.', 0, TIMESTAMP '2024-04-02 21:15:00'),
 (2, 2, 'Erika Beispiel', 2, 'Schlechte Sicht', 'Vom Block C sieht man wenig.', 0, TIMESTAMP '2024-04-03 09:00:00'),
 (3, 1, 'Hans Test', 4, 'Gut', 'Gute Organisation.', 1, TIMESTAMP '2024-04-01 12:00:00');
ALTER TABLE reviews ALTER COLUMN id RESTART WITH 100;

INSERT INTO website_language_files (type, language, promoter_id, content) VALUES
 ('html', 'german', 1, '[alltix_header]' || CHAR(13) || CHAR(10) || 'title = Tickets online kaufen' || CHAR(13) || CHAR(10) || 'search = Suchen' || CHAR(13) || CHAR(10) || '[alltix_footer]' || CHAR(13) || CHAR(10) || 'contact = Kontakt'),
 ('php', 'german', 1, '<?' || CHAR(13) || CHAR(10) || '/* Warenkorb */' || CHAR(13) || CHAR(10) || 'define(''CART_TITLE'', ''Warenkorb'');' || CHAR(13) || CHAR(10) || 'define(''CART_EMPTY'', ''Ihr Warenkorb ist leer'');' || CHAR(13) || CHAR(10) || '?>'),
 ('html', 'german', 0, '[tbn_header]' || CHAR(13) || CHAR(10) || 'title = Tickets online kaufen' || CHAR(13) || CHAR(10) || 'search = Suchen' || CHAR(13) || CHAR(10) || '[tbn_footer]' || CHAR(13) || CHAR(10) || 'contact = Kontakt'),
 ('php', 'german', 0, '<?' || CHAR(13) || CHAR(10) || '/* Warenkorb */' || CHAR(13) || CHAR(10) || 'define(''CART_TITLE'', ''Warenkorb'');' || CHAR(13) || CHAR(10) || 'define(''CART_EMPTY'', ''Ihr Warenkorb ist leer'');' || CHAR(13) || CHAR(10) || '?>');
