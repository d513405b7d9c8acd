package cz.o2.active.clean.presentation.medialist.compose.component.list.modifier
