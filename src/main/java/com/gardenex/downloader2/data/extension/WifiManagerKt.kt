package com.gardenex.downloader2.data.extension
