/*
 * Holds a string from its constructor; a() passes this.d, 22 and h.access$5800's result for the
 * owner and that string to h.access$5700.
 */
package com.igexin.push.core.c;

class u extends com.igexin.push.b.d {
  final h b;
  final String a;
  
  u(final h owner, final String value) {
    this.b = owner;
    this.a = value;
  }
  
  @Override
  public void a() {
    h.access$5700(h.a(), this.d, 22, h.access$5800(this.b, this.a));
  }
}
