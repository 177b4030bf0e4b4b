// Stand-in for Gensee's DocInfo: a document of a recording; the app only passes it on.
package com.gensee.entity;

public class DocInfo {
}
