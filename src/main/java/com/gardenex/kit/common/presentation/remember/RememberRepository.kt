package com.gardenex.kit.common.presentation.remember
