package com.pelnefen.sandbox.sdk.ad;

parcelable LSBAdError;
