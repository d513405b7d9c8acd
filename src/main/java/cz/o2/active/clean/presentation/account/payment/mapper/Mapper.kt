package cz.o2.active.clean.presentation.account.payment.mapper
