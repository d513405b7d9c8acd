package cz.o2.active.clean.presentation.help.mapper
