package com.renrovo.divamobilelib.ui
