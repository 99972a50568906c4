package calvizo.sds.internal.ext
