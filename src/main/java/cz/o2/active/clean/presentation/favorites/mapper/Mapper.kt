package cz.o2.active.clean.presentation.favorites.mapper
