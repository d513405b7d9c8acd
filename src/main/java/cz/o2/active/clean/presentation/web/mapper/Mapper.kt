package cz.o2.active.clean.presentation.web.mapper
