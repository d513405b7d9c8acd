package cz.o2.active.clean.review.domain
