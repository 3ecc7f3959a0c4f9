package com.calnotec.esports.bean;

import java.io.Serializable;

public class EditTextBean implements Serializable {

}
