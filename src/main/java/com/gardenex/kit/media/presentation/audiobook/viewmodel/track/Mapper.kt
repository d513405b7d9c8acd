package com.gardenex.kit.media.presentation.audiobook.viewmodel.track
