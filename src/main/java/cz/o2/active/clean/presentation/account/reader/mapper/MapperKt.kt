package cz.o2.active.clean.presentation.account.reader.mapper
