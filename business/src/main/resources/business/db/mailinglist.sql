CREATE TABLE mailing_list (
    email VARCHAR(255) NOT NULL
);
