package com.melnono.health.model;

import java.io.Serializable;

/**
 * Has no fields, so Gson fills nothing into it and any reply payload is discarded.
 */
public class StartUpBean implements Serializable {
}
