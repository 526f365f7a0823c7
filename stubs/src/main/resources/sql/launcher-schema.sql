-- Stand-in for the vendor's API server: program versions (launcher, updaters), the support-mail
-- tables the program caches locally (SyncDataClass), e-mail templates, promoter payment methods,
-- newsletter recipients, and the e-ticket file name of an inventory ticket (Upload).
CREATE TABLE IF NOT EXISTS versions (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE versions ADD COLUMN IF NOT EXISTS version VARCHAR(10);
ALTER TABLE versions ADD COLUMN IF NOT EXISTS created TIMESTAMP DEFAULT CURRENT_TIMESTAMP;

-- files of a version, paths relative to the program folder, served under version/<path>
CREATE TABLE IF NOT EXISTS version_files (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE version_files ADD COLUMN IF NOT EXISTS version_id INT;
ALTER TABLE version_files ADD COLUMN IF NOT EXISTS path VARCHAR(255);

-- support mails; "0001-01-01 00:00:00" = not (yet) replied; editor = users.id, 0 = nobody
CREATE TABLE IF NOT EXISTS support_inbox (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS name VARCHAR(255);
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS email VARCHAR(255);
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS sale_id INT DEFAULT 0;
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS subject VARCHAR(255);
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS text VARCHAR(40000);
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS created TIMESTAMP DEFAULT CURRENT_TIMESTAMP;
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS last_reply TIMESTAMP DEFAULT CURRENT_TIMESTAMP;
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS replied TIMESTAMP DEFAULT TIMESTAMP '0001-01-01 00:00:00';
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS editor INT DEFAULT 0;
ALTER TABLE support_inbox ADD COLUMN IF NOT EXISTS archive TINYINT DEFAULT 0;

CREATE TABLE IF NOT EXISTS support_attachements (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE support_attachements ADD COLUMN IF NOT EXISTS support_id INT;
ALTER TABLE support_attachements ADD COLUMN IF NOT EXISTS name VARCHAR(255);
ALTER TABLE support_attachements ADD COLUMN IF NOT EXISTS file_name VARCHAR(255);
ALTER TABLE support_attachements ADD COLUMN IF NOT EXISTS content VARCHAR(4000);
ALTER TABLE support_attachements ADD COLUMN IF NOT EXISTS archive TINYINT DEFAULT 0;

CREATE TABLE IF NOT EXISTS support_replies (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE support_replies ADD COLUMN IF NOT EXISTS support_id INT;
ALTER TABLE support_replies ADD COLUMN IF NOT EXISTS name VARCHAR(255);
ALTER TABLE support_replies ADD COLUMN IF NOT EXISTS mail VARCHAR(255);
ALTER TABLE support_replies ADD COLUMN IF NOT EXISTS subject VARCHAR(255);
ALTER TABLE support_replies ADD COLUMN IF NOT EXISTS text VARCHAR(40000);
ALTER TABLE support_replies ADD COLUMN IF NOT EXISTS created TIMESTAMP DEFAULT CURRENT_TIMESTAMP;

-- text snippets for replies, per promoter (0 = the house's own)
CREATE TABLE IF NOT EXISTS support_fillins (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE support_fillins ADD COLUMN IF NOT EXISTS promoter_id INT DEFAULT 0;
ALTER TABLE support_fillins ADD COLUMN IF NOT EXISTS title VARCHAR(100);
ALTER TABLE support_fillins ADD COLUMN IF NOT EXISTS text VARCHAR(40000);
ALTER TABLE support_fillins ADD COLUMN IF NOT EXISTS archive TINYINT DEFAULT 0;

-- type: support (holds %%%%%content%%%%%), newsletter, adminMail
CREATE TABLE IF NOT EXISTS email_templates (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE email_templates ADD COLUMN IF NOT EXISTS type VARCHAR(20);
ALTER TABLE email_templates ADD COLUMN IF NOT EXISTS html VARCHAR(10000);

-- fee_type: betrag (fixed amount) or prozent
CREATE TABLE IF NOT EXISTS promoter_payment_methods (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE promoter_payment_methods ADD COLUMN IF NOT EXISTS promoter_id INT DEFAULT 0;
ALTER TABLE promoter_payment_methods ADD COLUMN IF NOT EXISTS method VARCHAR(100);
ALTER TABLE promoter_payment_methods ADD COLUMN IF NOT EXISTS fee DECIMAL(10,2) DEFAULT 0;
ALTER TABLE promoter_payment_methods ADD COLUMN IF NOT EXISTS fee_type VARCHAR(20);

-- newsletter recipients, per promoter (0 = the house's own)
CREATE TABLE IF NOT EXISTS newsletter_mails (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE newsletter_mails ADD COLUMN IF NOT EXISTS promoter_id INT DEFAULT 0;
ALTER TABLE newsletter_mails ADD COLUMN IF NOT EXISTS mail VARCHAR(150);
ALTER TABLE newsletter_mails ADD COLUMN IF NOT EXISTS language VARCHAR(20) DEFAULT 'german';
ALTER TABLE newsletter_mails ADD COLUMN IF NOT EXISTS archive TINYINT DEFAULT 0;

-- the uploaded e-ticket of an inventory ticket (served under temp/etix/<file>)
CREATE TABLE IF NOT EXISTS inventory (id INT AUTO_INCREMENT PRIMARY KEY);
ALTER TABLE inventory ADD COLUMN IF NOT EXISTS etix_file VARCHAR(255) DEFAULT '';
