package com.gardenex.kit.common.data.model.extension
