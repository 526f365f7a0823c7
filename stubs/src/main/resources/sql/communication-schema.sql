-- Stand-in for the vendor's API server: internal messages, log actions, ticket price changes,
-- customer e-mails and newsletters (part "communication").

-- author_folder: sent, trash or killed (the author's copy)
CREATE TABLE IF NOT EXISTS messages (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE messages ADD COLUMN IF NOT EXISTS author_id INT;
ALTER TABLE messages ADD COLUMN IF NOT EXISTS title VARCHAR(255);
ALTER TABLE messages ADD COLUMN IF NOT EXISTS text VARCHAR(20000);
ALTER TABLE messages ADD COLUMN IF NOT EXISTS sale_ids VARCHAR(255) DEFAULT '';
ALTER TABLE messages ADD COLUMN IF NOT EXISTS author_folder VARCHAR(10) DEFAULT 'sent';
ALTER TABLE messages ADD COLUMN IF NOT EXISTS created TIMESTAMP DEFAULT CURRENT_TIMESTAMP;
ALTER TABLE messages ADD COLUMN IF NOT EXISTS important TINYINT DEFAULT 0;

-- folder of the recipient's copy: inbox, todo, trash or killed
CREATE TABLE IF NOT EXISTS message_recipients (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE message_recipients ADD COLUMN IF NOT EXISTS message_id INT;
ALTER TABLE message_recipients ADD COLUMN IF NOT EXISTS user_id INT;
ALTER TABLE message_recipients ADD COLUMN IF NOT EXISTS is_read TINYINT DEFAULT 0;
ALTER TABLE message_recipients ADD COLUMN IF NOT EXISTS folder VARCHAR(10) DEFAULT 'inbox';

-- actions of the order log (logs.text of type 'order') offered in the log search
CREATE TABLE IF NOT EXISTS log_actions (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE log_actions ADD COLUMN IF NOT EXISTS type VARCHAR(20);
ALTER TABLE log_actions ADD COLUMN IF NOT EXISTS name VARCHAR(255);

CREATE TABLE IF NOT EXISTS price_change_logs (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE price_change_logs ADD COLUMN IF NOT EXISTS ticket_id INT;
ALTER TABLE price_change_logs ADD COLUMN IF NOT EXISTS old_price DECIMAL(10,2);
ALTER TABLE price_change_logs ADD COLUMN IF NOT EXISTS new_price DECIMAL(10,2);
ALTER TABLE price_change_logs ADD COLUMN IF NOT EXISTS user_id INT;
ALTER TABLE price_change_logs ADD COLUMN IF NOT EXISTS created TIMESTAMP DEFAULT CURRENT_TIMESTAMP;

CREATE TABLE IF NOT EXISTS sales_email_templates (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE sales_email_templates ADD COLUMN IF NOT EXISTS name VARCHAR(100);
ALTER TABLE sales_email_templates ADD COLUMN IF NOT EXISTS type VARCHAR(30);

-- e-mails / SMS to the customer of a sale; sms: 0 e-mail, 1 e-mail and SMS, 2 only SMS
CREATE TABLE IF NOT EXISTS customer_emails (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS sale_id INT;
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS sender VARCHAR(255);
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS subject VARCHAR(255);
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS text VARCHAR(20000);
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS mail_type VARCHAR(30);
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS sms TINYINT DEFAULT 0;
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS saved TINYINT DEFAULT 0;
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS user_id INT;
ALTER TABLE customer_emails ADD COLUMN IF NOT EXISTS created TIMESTAMP DEFAULT CURRENT_TIMESTAMP;

-- sent IS NULL = not sent yet; top_events, performer, sports_cats, teams: comma lists of IDs
CREATE TABLE IF NOT EXISTS newsletters (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS promoter_id INT DEFAULT 1;
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS title VARCHAR(255);
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS text VARCHAR(20000);
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS language VARCHAR(20);
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS top_events VARCHAR(255) DEFAULT '';
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS performer VARCHAR(255) DEFAULT '';
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS sports_cats VARCHAR(255) DEFAULT '';
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS teams VARCHAR(255) DEFAULT '';
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS abo TINYINT DEFAULT 1;
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS created TIMESTAMP DEFAULT CURRENT_TIMESTAMP;
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS sent TIMESTAMP;
ALTER TABLE newsletters ADD COLUMN IF NOT EXISTS recipients INT DEFAULT 0;
