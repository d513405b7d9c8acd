package cz.o2.domobilu.activities
