package cz.o2.active.clean.data.source.remote.user
