package com.pelberix.mtclient.sdk
