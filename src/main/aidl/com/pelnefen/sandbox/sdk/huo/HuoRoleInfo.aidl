package com.pelnefen.sandbox.sdk.huo;

parcelable HuoRoleInfo;
