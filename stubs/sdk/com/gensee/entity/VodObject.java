// Stand-in for Gensee's VodObject: the details of a recording; the app only passes it on.
package com.gensee.entity;

public class VodObject {
}
