package co.cyranex.presentationmapper
