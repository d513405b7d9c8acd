package cz.o2.active.clean.tv.presentation
