package cz.o2.active.clean.presentation.library.extension
