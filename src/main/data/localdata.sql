-- The tables of 対戦ログ.db, the local battle log: created where missing, an existing file keeps its rows.
CREATE TABLE IF NOT EXISTS PARTY (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE IF NOT EXISTS PARTY_POKEMON (partyId INTEGER, kotaiIndex INTEGER, id TEXT, name TEXT,
  kotai_h INTEGER, kotai_a INTEGER, kotai_b INTEGER, kotai_c INTEGER, kotai_d INTEGER, kotai_s INTEGER,
  doryoku_h INTEGER, doryoku_a INTEGER, doryoku_b INTEGER, doryoku_c INTEGER, doryoku_d INTEGER, doryoku_s INTEGER,
  seikaku TEXT, tokusei TEXT, item TEXT, waza1 TEXT, waza2 TEXT, waza3 TEXT, waza4 TEXT, waza5 TEXT,
  waza6 TEXT, waza7 TEXT, waza8 TEXT, waza9 TEXT, waza10 TEXT, PRIMARY KEY (partyId, kotaiIndex));
CREATE TABLE IF NOT EXISTS HISTORY (timestamp INTEGER PRIMARY KEY, isWin INTEGER, rate INTEGER, partyId TEXT, memo TEXT);
CREATE TABLE IF NOT EXISTS HISTORY_POKEMON (timestamp INTEGER, player INTEGER, no INTEGER, id TEXT, name TEXT,
  orders INTEGER, item TEXT, PRIMARY KEY (timestamp, player, no));
