package com.zaltelix.ezmaru.ver2.ui;

public class NSBToast {

}
