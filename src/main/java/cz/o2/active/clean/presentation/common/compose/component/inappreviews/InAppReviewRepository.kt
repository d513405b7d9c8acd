package cz.o2.active.clean.presentation.common.compose.component.inappreviews
