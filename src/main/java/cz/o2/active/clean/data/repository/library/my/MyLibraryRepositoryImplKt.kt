package cz.o2.active.clean.data.repository.library.my
