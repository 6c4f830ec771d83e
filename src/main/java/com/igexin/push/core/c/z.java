/*
 * Its a() picks 50 when the boolean is true and 49 otherwise, then passes that number, this.d and
 * h.access$5800's result for the owner and the string to h.access$5700.
 */
package com.igexin.push.core.c;

class z extends com.igexin.push.b.d {
  final h c;
  final boolean a;
  final String b;
  
  z(final h owner, final boolean flag, final String key) {
    this.c = owner;
    this.a = flag;
    this.b = key;
  }
  
  @Override
  public void a() {
    h.access$5700(h.a(), this.d, this.a ? 50 : 49, h.access$5800(this.c, this.b));
  }
}
