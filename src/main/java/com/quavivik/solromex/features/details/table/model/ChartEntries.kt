package com.quavivik.solromex.features.details.table.model
