package com.gardenex.audiobooks.player.data.extension
