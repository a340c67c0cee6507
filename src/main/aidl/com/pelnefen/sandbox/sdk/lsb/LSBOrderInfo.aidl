package com.pelnefen.sandbox.sdk.lsb;

parcelable LSBOrderInfo;
