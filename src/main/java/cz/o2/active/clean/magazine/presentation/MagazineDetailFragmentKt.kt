package cz.o2.active.clean.magazine.presentation
