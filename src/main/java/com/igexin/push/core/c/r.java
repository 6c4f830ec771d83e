package com.igexin.push.core.c;

class r extends com.igexin.push.b.d {
  final h b;
  final String a;
  
  r(final h owner, final String value) {
    this.b = owner;
    this.a = value;
  }
  
  @Override
  public void a() {
    h.access$5700(h.a(), this.d, 30, h.access$5800(this.b, this.a));
  }
}
