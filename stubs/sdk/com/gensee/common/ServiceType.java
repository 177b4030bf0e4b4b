// Stand-in for Gensee's ServiceType: the kind of live service a room belongs to.
package com.gensee.common;

public enum ServiceType {
    ST_CASTLINE
}
