package cz.o2.domobilu.fragments.home.mapper
