package cz.o2.active.fragments.purchase
