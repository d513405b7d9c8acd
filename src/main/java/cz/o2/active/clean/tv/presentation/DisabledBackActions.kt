package cz.o2.active.clean.tv.presentation

//
// Interface marking the view that should disable all back actions
//
interface DisabledBackActions
