package com.renrovo.divamobilelib.services
