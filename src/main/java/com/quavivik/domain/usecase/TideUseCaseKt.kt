package com.quavivik.domain.usecase
